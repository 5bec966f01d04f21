// Stand-in for com.snail.statics.SnailStaticsAPI (an analytics SDK that no registry serves): the events it
// is sent are logged and kept in memory (getEvents) instead of being uploaded; the A/B bucket that its server
// would assign is drawn once per installation and kept in its preferences.
package com.snail.statics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.EventBuilder;
import unnamed.EventTimer;

public class SnailStaticsAPI {
  private static SnailStaticsAPI instance;
  private final List<EventBuilder> events = new ArrayList<>();
  private final Map<String, EventTimer> timers = new HashMap<>();
  private final Config config;

  private SnailStaticsAPI(Context context) {
    config = new Config(context);
  }

  /** The instance made by init, or null before it. */
  public static SnailStaticsAPI sharedInstance() {
    return instance;
  }

  public static synchronized SnailStaticsAPI init(Context context) {
    if (instance == null) {
      instance = new SnailStaticsAPI(context);
    }
    return instance;
  }

  /** A new event; its send() records it here. */
  public EventBuilder trackEvent512(String eventId) {
    return new EventBuilder(this, eventId);
  }

  /** Starts the timer eventId; trackTimerEnd sends it as an event with its "duration" in ms. */
  public synchronized EventTimer trackTimer512(String eventId) {
    EventTimer timer = new EventTimer(eventId, SystemClock.elapsedRealtime());
    timers.put(eventId, timer);
    return timer;
  }

  public void trackTimerEnd(String eventId) {
    EventTimer timer;
    synchronized (this) {
      timer = timers.remove(eventId);
    }
    if (timer != null) {
      trackEvent512(eventId).put("duration", String.valueOf(SystemClock.elapsedRealtime() - timer.startTime)).send();
    }
  }

  /** Called by EventBuilder.send. */
  public synchronized void record(EventBuilder event) {
    events.add(event);
    Log.d("SnailStatics", event.toString());
  }

  /** The events sent so far, oldest first. */
  public synchronized List<EventBuilder> getEvents() {
    return new ArrayList<>(events);
  }

  public Config getConfig() {
    return config;
  }

  /** The user's server-side config. */
  public static class Config {
    private final int userBucket;

    /** No server assigns the A/B bucket here: the installation draws one once and keeps it. */
    Config(Context context) {
      SharedPreferences prefs = context.getSharedPreferences("snail_statics", Context.MODE_PRIVATE);
      if (!prefs.contains("user_bucket")) {
        prefs.edit().putInt("user_bucket", 1 + new Random().nextInt(100)).apply();
      }
      userBucket = prefs.getInt("user_bucket", 1);
    }

    /** The user's A/B bucket (1..100). */
    public int userBucket() {
      return userBucket;
    }
  }
}

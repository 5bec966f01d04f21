// Stand-in for com.snail.statics.SnailStaticsAPI (an analytics SDK that no registry serves): the events it
// is sent are logged and kept in memory (getEvents) instead of being uploaded.
package com.snail.statics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventBuilder;
import unnamed.EventTimer;

public class SnailStaticsAPI {
  private static SnailStaticsAPI instance;
  private final List<EventBuilder> events = new ArrayList<>();
  private final Map<String, EventTimer> timers = new HashMap<>();
  private final Config config = new Config();

  /** The instance made by init, or null before it. */
  public static SnailStaticsAPI sharedInstance() {
    return instance;
  }

  public static synchronized SnailStaticsAPI init(Context context) {
    if (instance == null) {
      instance = new SnailStaticsAPI();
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
    /** The user's A/B bucket (1..100); no server assigns one here, so every user is in bucket 1. */
    public int userBucket() {
      return 1;
    }
  }
}

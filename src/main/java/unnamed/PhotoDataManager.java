/*
 * A lazily created singleton that loads every counter from the scan_quota preferences once and
 * then works only on its in-memory arrays, indexed by the MODE_ constants 0 to 2. Every mutator
 * sets pending. save writes all fields asynchronously and flush writes them synchronously, and
 * both clear pending. The current-mode methods act on whichever mode was last set, so setMode must
 * come before them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.st.calculator.MainApp;
import com.st.calculator.ad.AdManager;

/**
 * The scan page's saved data: the current scan mode, and per mode the free uses (set from the
 * config), the uses added (rewards) or taken (recognitions), whether the mode was tried, and
 * whether the reward tip was dismissed. Counts of the current mode are read through getTimes etc.
 */
public class PhotoDataManager {
  public static final int MODE_PHOTO = 0;
  public static final int MODE_CALORIE = 1;
  public static final int MODE_OCR = 2;

  private static PhotoDataManager instance;

  private final SharedPreferences prefs;
  private int mode;
  /**
   * Indexed by mode, so a mode outside 0 to 2 makes the current-mode methods throw
   * ArrayIndexOutOfBoundsException.
   */
  private final int[] free = new int[3];
  private final int[] extra = new int[3];
  private final int[] used = new int[3];
  private final boolean[] tried = new boolean[3];
  private boolean tipDismissed;
  private boolean pending;

  private PhotoDataManager(Context context) {
    prefs = context.getSharedPreferences("scan_quota", Context.MODE_PRIVATE);
    mode = prefs.getInt("mode", MODE_PHOTO);
    // Until the config is read again at start-up, a first run uses the configured counts.
    int[] config = {AdManager.getOpenRewardFreeCount(), AdManager.getSecondRewardFreeCount(),
        AdManager.getThirdRewardFreeCount()};
    for (int i = 0; i < 3; i++) {
      // The configured count is only a default; once saved, the stored free count is used until a
      // setXxxTimes call replaces it.
      free[i] = prefs.getInt("free" + i, config[i]);
      extra[i] = prefs.getInt("extra" + i, 0);
      used[i] = prefs.getInt("used" + i, 0);
      tried[i] = prefs.getBoolean("tried" + i, false);
    }
    tipDismissed = prefs.getBoolean("tip_dismissed", false);
  }

  public static synchronized PhotoDataManager getInstance() {
    if (instance == null) {
      instance = new PhotoDataManager(MainApp.getAppContext());
    }
    return instance;
  }

  public void setMode(int mode) {
    this.mode = mode;
    pending = true;
  }

  public boolean isPhotoMode() {
    return mode == MODE_PHOTO;
  }

  public boolean isCalorieMode() {
    return mode == MODE_CALORIE;
  }

  public boolean isOcrMode() {
    return mode == MODE_OCR;
  }

  /** Uses left in the current mode. */
  public int getTimes() {
    // Uses taken lower extra, so extra may go negative; for example, free 3, one reward of +1 and
    // two uses of -2 leave 3 + (-1) = 2.
    return free[mode] + extra[mode];
  }

  public int getUsedTimes() {
    return used[mode];
  }

  /** Adds uses to the current mode (a negative count takes them). */
  public void addTimes(int count) {
    extra[mode] += count;
    if (count < 0) {
      // Subtracting a negative count adds to used, so addTimes(-2) raises used by 2 while extra
      // drops by 2.
      used[mode] -= count;
    }
    pending = true;
  }

  public int getPhotoTimes() {
    return free[MODE_PHOTO];
  }

  public void setPhotoTimes(int times) {
    setFree(MODE_PHOTO, times);
  }

  public int getCalorieTimes() {
    return free[MODE_CALORIE];
  }

  public void setCalorieTimes(int times) {
    setFree(MODE_CALORIE, times);
  }

  public int getOcrTimes() {
    return free[MODE_OCR];
  }

  public void setOcrTimes(int times) {
    setFree(MODE_OCR, times);
  }

  /** No use left in the current mode. */
  public boolean isLocked() {
    // Tests <= 0, so a negative total, for example after free is lowered below the uses already
    // taken, still counts as locked.
    return getTimes() <= 0;
  }

  /** Changes not saved yet. */
  public boolean isSyncPending() {
    return pending;
  }

  public boolean isTried(int mode) {
    return tried[mode];
  }

  public void markTried() {
    tried[mode] = true;
    pending = true;
  }

  public boolean isTipDismissed() {
    return tipDismissed;
  }

  public void setTipDismissed(boolean dismissed) {
    tipDismissed = dismissed;
    pending = true;
  }

  public void resetCount() {
    reset(mode);
  }

  public void resetPhotoState() {
    reset(MODE_PHOTO);
  }

  public void resetCalorieState() {
    reset(MODE_CALORIE);
  }

  public void resetOcrState() {
    reset(MODE_OCR);
  }

  public void save() {
    write().apply();
  }

  public void saveOcrState() {
    // Same as save: all modes are written, not only OCR.
    save();
  }

  /** Saves at once, before returning. */
  public void flush() {
    // commit blocks until the data is written, unlike apply in save.
    write().commit();
  }

  private void setFree(int mode, int times) {
    free[mode] = times;
    pending = true;
  }

  private void reset(int mode) {
    // The free count is kept and only rewards and uses are cleared; for example, free 3 with extra
    // -1 goes back to 3 uses left.
    extra[mode] = 0;
    used[mode] = 0;
    pending = true;
  }

  private SharedPreferences.Editor write() {
    // Cleared when the editor is built, before apply or commit has written anything.
    pending = false;
    SharedPreferences.Editor editor = prefs.edit().putInt("mode", mode)
        .putBoolean("tip_dismissed", tipDismissed);
    for (int i = 0; i < 3; i++) {
      editor.putInt("free" + i, free[i]).putInt("extra" + i, extra[i]).putInt("used" + i, used[i])
          .putBoolean("tried" + i, tried[i]);
    }
    return editor;
  }
}

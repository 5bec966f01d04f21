/*
 * Top-level functions that forward their receiver string to a StatsLogger event. logMathEvent and
 * logOcrEvent parse the receiver with toInt, so a count like "3" logs 3, while a non-number such
 * as "abc" throws NumberFormatException.
 */
package unnamed

/** Scan page events, as StatsLogger logs them. */

/** The calorie tab's red dot was shown. */
fun String.logCalorieEvent() = StatsLogger.logPhotoReddotCalorie(this)

/** The reward-ad button was tapped in photo mode; the receiver is the uses left. */
fun String.logMathEvent() = StatsLogger.logPhotoVideoBtn2Closed(toInt())

/** The reward-ad button was tapped in OCR mode; the receiver is the uses left. */
fun String.logOcrEvent() = StatsLogger.logOcrVideoBtn2Closed(toInt())

/** A scan tab was picked: "photo", "calorie" or "ocr". */
fun String.logScanModeSwitch() = StatsLogger.logPhotoTabClick(this)

fun logCameraPermissionSuccess() = StatsLogger.logCameraPermissionSuccess()

/*
 * Turns a recognized LaTeX-like string into one or more expression strings for display and
 * solving. The constructor normalizes at once: array wrappers, column specs and spaces are
 * stripped, some commands get a trailing space, and simple superscript braces and \operatorname
 * wrappers are unwrapped. Array input is split on double backslashes into rows, one part each, and
 * other input becomes a single part. toDisplayString wraps each part in $$, and solve passes the
 * parts to Solver and caches the Solution.
 */
package com.st.calculator.main.photo;

import android.text.TextUtils;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.solver.model.Solution;
import com.st.calculator.solver.model.Solver;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecognizedText {

  private String rawText;
  private ArrayList<String> parts = new ArrayList<>();
  private Solution solution;

  RecognizedText(String rawText) {
    this.rawText = rawText;
    LogUtil.debug("拍照：","识别结果：" + this.rawText);
    parseParts();
  }

  private void parseParts() {
    parts.clear();
    // Null or empty input still yields one empty part, so the parts list is never empty.
    if (TextUtils.isEmpty(rawText)) {
      parts.add("");
      return;
    }

    String content = normalizeLatex(rawText);

    // Checks rawText, not content, because normalization has already removed the {array} marker.
    if (rawText.contains("{array}")) {
      content = replaceSuperscripts(content, 7);
      // The regex matches two literal backslashes, the LaTeX row break.
      String[] rows = content.split("\\\\\\\\");
      if (rows.length > 0) {
        for (String row : rows) {
          // Rows wrapped in braces lose one outer pair, e.g. "{x+1}" becomes "x+1".
          if (row.startsWith("{") && row.endsWith("}")) {
            parts.add(row.substring(1, row.length() - 1));
          } else {
            parts.add(row);
          }
        }
      }
    } else {
      content = replaceSuperscripts(content, 7);
      parts.add(content);
    }
  }

  private String normalizeLatex(String input) {
    if (TextUtils.isEmpty(input)) {
      return "";
    }
    // Keeps only the text from the first array start to the end of the last array end.
    if (input.contains("\\begin{array}")) {
      input = input.substring(input.indexOf("\\begin{array}"), input.length());
    }
    if (input.contains("\\end{array}")) {
      int end = input.lastIndexOf("\\end{array}");
      end += "\\end{array}".length();
      input = input.substring(0, end);
    }
    // Column specs and the "} & {" pattern are matched with their spaces, so these steps must run
    // before spaces are stripped below.
    input = removeColumnSpecs(input);
    input = input.replace("\\left.", "");
    input = input.replace("\\begin", "");
    input = input.replace("\\end", "");
    input = input.replace("{array}", "");
    input = input.replace("\\end{array}", "");
    input = input.replace("\\right.", "");
    input = input.replace("{ \\wedge }", "");
    // Turns a column separator between braced cells into a row break, so each cell later becomes
    // its own part.
    input = input.replace("} & {", "} \\\\ {");
    input = input.replace("^*", "*");
    // Strips every space; the spaces appended after the commands below come later and are kept.
    input = input.replaceAll(" ", "");

    //　处理一些不规范的latex
    input = input.replace("\\div", "\\div ");
    input = input.replace("\\times", "\\times ");
    input = input.replace("\\pi", "\\pi ");
    input = input.replace("θ", "\\theta");
    input = input.replace("\\cdot", "\\cdot ");
    input = input.replace("\\%", "\\% ");
    // With max 7, up to eight \operatorname wrappers are removed.
    input = removeOperatorname(input, 7);
    return input;
  }



  /**
   * Removes only the listed spaced alignment specs of one to four columns; any other combination,
   * e.g. "{ l c r }", stays in place.
   */
  private String removeColumnSpecs(String input) {
    input = input.replace("{ l }", "");
    input = input.replace("{ c }", "");
    input = input.replace("{ r }", "");

    input = input.replace("{ l l }", "");
    input = input.replace("{ l c }", "");
    input = input.replace("{ l r }", "");
    input = input.replace("{ c l }", "");
    input = input.replace("{ c c }", "");
    input = input.replace("{ c r }", "");
    input = input.replace("{ r l }", "");
    input = input.replace("{ r c }", "");
    input = input.replace("{ r r }", "");

    input = input.replace("{ l l l }", "");
    input = input.replace("{ r r r }", "");
    input = input.replace("{ c c c }", "");

    input = input.replace("{ r r r r }", "");
    input = input.replace("{ l l l l }", "");
    input = input.replace("{ c c c c }", "");
    return input;
  }

  public String getRawText() {
    return rawText;
  }

  /**
   * Logs each part on every call. It returns the internal list, so changes made by callers affect
   * later display and solving.
   */
  public ArrayList<String> getParts() {
    for (String part:parts){
      LogUtil.debug("拍照：","识别结果初步处理后：" + part);
    }
    return parts;
  }

  public String toDisplayString() {
    StringBuilder sb = new StringBuilder();
    for (String part : parts) {
      sb.append("$$");
      sb.append(part);
      sb.append("$$");
    }
    LogUtil.debug("拍照：","识别后用于显示：" + sb.toString());
    return sb.toString();
  }

  public Solution solve() {
    this.solution = Solver.solve(parts);
    return this.solution;
  }

  public Solution getSolution() {
    return solution;
  }

  /**
   * Matches a ^{...} group with no braces inside, so nested groups are unwrapped innermost first
   * over successive passes.
   */
  private static Pattern superscriptPattern = Pattern.compile("\\^\\{[^\\{\\}]*\\}");

  /**
   * Each pass unwraps every copy of the first matched group, e.g. "x^{2}+y^{2}" becomes "x^2+y^2"
   * in one pass, and then recurses. With max 7, at most seven passes rewrite text, because a call
   * with max 0 returns before replacing.
   */
  private static String replaceSuperscripts(String source, int max) {
    String target = source;
    Matcher matcher = superscriptPattern.matcher(source);
    if (matcher.find()) {
      String group = matcher.group(0);
      String superscript;
      if (group.startsWith("^{")) {
        superscript = group.substring(0, 1) + group.substring(2, group.length());
      } else {
        superscript = group;
      }
      if (superscript.endsWith("}")) {
        superscript = superscript.substring(0, superscript.length() - 1);
      }

      if (max <= 0) {
        return target;
      }
      target = source.replace(group, superscript);
      return replaceSuperscripts(target, max - 1);
    }

    return target;
  }

  private static final String PREFIX_OPERATOR_NAME = "\\operatorname{";

  /**
   * Removes the first "\operatorname{" prefix and its matching closing brace but keeps the
   * contents, e.g. "\operatorname{sin}x" becomes "sinx". It repeats until no prefix is left; the
   * call with max 0 still removes one before returning.
   */
  private static String removeOperatorname(String raw, int max) {
    String target = raw;
    char[] chars = raw.toCharArray();
    if (!raw.contains(PREFIX_OPERATOR_NAME)) {
      return target;
    }
    int startIndex = raw.indexOf(PREFIX_OPERATOR_NAME);
    int level = 0;

    // index of the brace closing the one opened by the prefix, 0 if unbalanced
    int endIndex = 0;
    // Starts at the prefix's own opening brace, so level becomes 1 at once and returns to 0 at its
    // matching brace.
    for (int i = startIndex + PREFIX_OPERATOR_NAME.length() - 1; i < chars.length; ++i) {
      char c = chars[i];
      if (c == '{') {
        level += 1;
      } else if (c == '}') {
        level -= 1;
      }
      if (level == 0) {
        endIndex = i;
        break;
      }
    }
    StringBuilder sb = new StringBuilder(raw);
    // When the braces are unbalanced, endIndex stays 0 and nothing is removed, but the recursion
    // continues until max runs out.
    if (startIndex >= 0 && endIndex > 0) {
      // The later brace is removed first, so startIndex still points at the prefix.
      sb.replace(endIndex, endIndex + 1, "");
      sb.replace(startIndex, startIndex + PREFIX_OPERATOR_NAME.length(), "");
      target = sb.toString();
    }

    if (max <= 0) {
      return target;
    }

    return removeOperatorname(target, max - 1);
  }
}

/*
 * Stand-in for the native half of Yoga 1.19.0 (com.facebook.yoga.YogaNative, JNI into libyoga.so), which the yoga AAR
 * ships only for Android ABIs; no served artifact has a host (JVM) build of it. The static methods Litho 0.41.2 reaches
 * through YogaNodeJNIBase/YogaConfigJNIBase are written here in Java: nodes live in a table under their handle, and a
 * plain flexbox pass lays them out as far as the app's components need (rows and columns of sized or measured children,
 * flex grow/shrink, padding, borders, margins, justify/align, relative and absolute positions; no wrapping, baseline
 * alignment or right-to-left). Results go into YogaNodeJNIBase's layout array in the order its getters read:
 * [flags, width, height, left, top, direction, margin LTRB, padding LTRB, border LTRB], rounded to whole pixels.
 * tools/android-prep.sh keeps the AAR's YogaNative.class out of target/classes, so this class is the one loaded.
 */
package com.facebook.yoga;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class YogaNative {
  private static final float U = Float.NaN;
  private static final int POINT = 1, PERCENT = 2, AUTO = 3;
  private static final int ROW = 2, STRETCH = 4, ABSOLUTE = 2;
  private static final long AUTO_VALUE = val(U, AUTO), UNDEFINED_VALUE = val(U, 0);
  // edges looked at for left, top, right, bottom (LEFT=0 TOP=1 RIGHT=2 BOTTOM=3 START=4 END=5 HORIZONTAL=6 VERTICAL=7 ALL=8)
  private static final int[][] SIDES = {{0, 4, 6, 8}, {1, 7, 8}, {2, 5, 6, 8}, {3, 7, 8}};
  private static final Map<Long, Node> NODES = new ConcurrentHashMap<>();
  private static final Map<Long, boolean[]> CONFIGS = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong();
  private static Field arrField;

  private static final class Node {
    final List<Node> kids = new ArrayList<>();
    boolean webDefaults, hasMeasure, refBaseline;
    // direction, flexDirection, justify, alignItems, alignSelf, alignContent, positionType, wrap
    final int[] enums = {0, 0, 0, STRETCH, 0, 1, 1, 0};
    float flex = U, grow = U, shrink = U, aspect = U;
    long width = AUTO_VALUE, height = AUTO_VALUE, basis = AUTO_VALUE;
    long minW = UNDEFINED_VALUE, minH = UNDEFINED_VALUE, maxW = UNDEFINED_VALUE, maxH = UNDEFINED_VALUE;
    final long[] margin = undefined9(), padding = undefined9(), position = undefined9();
    final float[] border = {U, U, U, U, U, U, U, U, U};
    YogaNodeJNIBase java;
    float x, y, w, h;
    final float[] m = new float[4], p = new float[4], b = new float[4];
  }

  private static long[] undefined9() {
    long[] a = new long[9];
    java.util.Arrays.fill(a, UNDEFINED_VALUE);
    return a;
  }

  private static long val(float v, int unit) {
    return ((long) unit << 32) | (Float.floatToRawIntBits(v) & 0xffffffffL);
  }

  private static Node n(long p) {
    return NODES.get(p);
  }

  private static long add(Node node) {
    long p = NEXT.incrementAndGet();
    NODES.put(p, node);
    return p;
  }

  static long jni_YGConfigNewJNI() {
    long p = NEXT.incrementAndGet();
    CONFIGS.put(p, new boolean[1]);
    return p;
  }

  static void jni_YGConfigFreeJNI(long p) { CONFIGS.remove(p); }
  static void jni_YGConfigSetUseWebDefaultsJNI(long p, boolean v) { CONFIGS.get(p)[0] = v; }
  static void jni_YGConfigSetPrintTreeFlagJNI(long p, boolean v) {} // debug printing: not done here

  static long jni_YGNodeNewJNI() { return add(new Node()); }

  static long jni_YGNodeNewWithConfigJNI(long config) {
    Node node = new Node();
    node.webDefaults = CONFIGS.get(config)[0];
    if (node.webDefaults) {
      node.enums[1] = ROW;
      node.enums[5] = STRETCH;
    }
    return add(node);
  }

  static void jni_YGNodeFreeJNI(long p) { NODES.remove(p); }
  static void jni_YGNodeInsertChildJNI(long p, long child, int i) { n(p).kids.add(i, n(child)); }
  static void jni_YGNodeSetIsReferenceBaselineJNI(long p, boolean v) { n(p).refBaseline = v; }
  static void jni_YGNodeSetHasMeasureFuncJNI(long p, boolean v) { n(p).hasMeasure = v; }
  static void jni_YGNodeSetHasBaselineFuncJNI(long p, boolean v) {} // baseline alignment is not laid out here

  static int jni_YGNodeStyleGetDirectionJNI(long p) { return n(p).enums[0]; }
  static void jni_YGNodeStyleSetDirectionJNI(long p, int v) { n(p).enums[0] = v; }
  static int jni_YGNodeStyleGetFlexDirectionJNI(long p) { return n(p).enums[1]; }
  static void jni_YGNodeStyleSetFlexDirectionJNI(long p, int v) { n(p).enums[1] = v; }
  static int jni_YGNodeStyleGetJustifyContentJNI(long p) { return n(p).enums[2]; }
  static void jni_YGNodeStyleSetJustifyContentJNI(long p, int v) { n(p).enums[2] = v; }
  static int jni_YGNodeStyleGetAlignItemsJNI(long p) { return n(p).enums[3]; }
  static void jni_YGNodeStyleSetAlignItemsJNI(long p, int v) { n(p).enums[3] = v; }
  static int jni_YGNodeStyleGetAlignSelfJNI(long p) { return n(p).enums[4]; }
  static void jni_YGNodeStyleSetAlignSelfJNI(long p, int v) { n(p).enums[4] = v; }
  static int jni_YGNodeStyleGetAlignContentJNI(long p) { return n(p).enums[5]; }
  static void jni_YGNodeStyleSetAlignContentJNI(long p, int v) { n(p).enums[5] = v; }
  static int jni_YGNodeStyleGetPositionTypeJNI(long p) { return n(p).enums[6]; }
  static void jni_YGNodeStyleSetPositionTypeJNI(long p, int v) { n(p).enums[6] = v; }
  static void jni_YGNodeStyleSetFlexWrapJNI(long p, int v) { n(p).enums[7] = v; }
  static void jni_YGNodeStyleSetFlexJNI(long p, float v) { n(p).flex = v; }
  /**
   * An unset grow reads back as NaN here; Yoga's getter reports its default of 0 instead.
   */
  static float jni_YGNodeStyleGetFlexGrowJNI(long p) { return n(p).grow; }
  static void jni_YGNodeStyleSetFlexGrowJNI(long p, float v) { n(p).grow = v; }
  /**
   * An unset shrink also reads back as NaN; Yoga's getter reports its default, 0, or 1 under web
   * defaults.
   */
  static float jni_YGNodeStyleGetFlexShrinkJNI(long p) { return n(p).shrink; }
  static void jni_YGNodeStyleSetFlexShrinkJNI(long p, float v) { n(p).shrink = v; }
  static long jni_YGNodeStyleGetFlexBasisJNI(long p) { return n(p).basis; }
  static void jni_YGNodeStyleSetFlexBasisJNI(long p, float v) { n(p).basis = val(v, POINT); }
  static void jni_YGNodeStyleSetFlexBasisPercentJNI(long p, float v) { n(p).basis = val(v, PERCENT); }
  static void jni_YGNodeStyleSetFlexBasisAutoJNI(long p) { n(p).basis = AUTO_VALUE; }
  static long jni_YGNodeStyleGetMarginJNI(long p, int e) { return n(p).margin[e]; }
  static void jni_YGNodeStyleSetMarginJNI(long p, int e, float v) { n(p).margin[e] = val(v, POINT); }
  static void jni_YGNodeStyleSetMarginPercentJNI(long p, int e, float v) { n(p).margin[e] = val(v, PERCENT); }
  static void jni_YGNodeStyleSetMarginAutoJNI(long p, int e) { n(p).margin[e] = AUTO_VALUE; }
  static long jni_YGNodeStyleGetPaddingJNI(long p, int e) { return n(p).padding[e]; }
  static void jni_YGNodeStyleSetPaddingJNI(long p, int e, float v) { n(p).padding[e] = val(v, POINT); }
  static void jni_YGNodeStyleSetPaddingPercentJNI(long p, int e, float v) { n(p).padding[e] = val(v, PERCENT); }
  static float jni_YGNodeStyleGetBorderJNI(long p, int e) { return n(p).border[e]; }
  static void jni_YGNodeStyleSetBorderJNI(long p, int e, float v) { n(p).border[e] = v; }
  static long jni_YGNodeStyleGetPositionJNI(long p, int e) { return n(p).position[e]; }
  static void jni_YGNodeStyleSetPositionJNI(long p, int e, float v) { n(p).position[e] = val(v, POINT); }
  static void jni_YGNodeStyleSetPositionPercentJNI(long p, int e, float v) { n(p).position[e] = val(v, PERCENT); }
  static long jni_YGNodeStyleGetWidthJNI(long p) { return n(p).width; }
  static void jni_YGNodeStyleSetWidthJNI(long p, float v) { n(p).width = val(v, POINT); }
  static void jni_YGNodeStyleSetWidthPercentJNI(long p, float v) { n(p).width = val(v, PERCENT); }
  static void jni_YGNodeStyleSetWidthAutoJNI(long p) { n(p).width = AUTO_VALUE; }
  static long jni_YGNodeStyleGetHeightJNI(long p) { return n(p).height; }
  static void jni_YGNodeStyleSetHeightJNI(long p, float v) { n(p).height = val(v, POINT); }
  static void jni_YGNodeStyleSetHeightPercentJNI(long p, float v) { n(p).height = val(v, PERCENT); }
  static void jni_YGNodeStyleSetHeightAutoJNI(long p) { n(p).height = AUTO_VALUE; }
  static long jni_YGNodeStyleGetMinWidthJNI(long p) { return n(p).minW; }
  static void jni_YGNodeStyleSetMinWidthJNI(long p, float v) { n(p).minW = val(v, POINT); }
  static void jni_YGNodeStyleSetMinWidthPercentJNI(long p, float v) { n(p).minW = val(v, PERCENT); }
  static long jni_YGNodeStyleGetMinHeightJNI(long p) { return n(p).minH; }
  static void jni_YGNodeStyleSetMinHeightJNI(long p, float v) { n(p).minH = val(v, POINT); }
  static void jni_YGNodeStyleSetMinHeightPercentJNI(long p, float v) { n(p).minH = val(v, PERCENT); }
  static long jni_YGNodeStyleGetMaxWidthJNI(long p) { return n(p).maxW; }
  static void jni_YGNodeStyleSetMaxWidthJNI(long p, float v) { n(p).maxW = val(v, POINT); }
  static void jni_YGNodeStyleSetMaxWidthPercentJNI(long p, float v) { n(p).maxW = val(v, PERCENT); }
  static long jni_YGNodeStyleGetMaxHeightJNI(long p) { return n(p).maxH; }
  static void jni_YGNodeStyleSetMaxHeightJNI(long p, float v) { n(p).maxH = val(v, POINT); }
  static void jni_YGNodeStyleSetMaxHeightPercentJNI(long p, float v) { n(p).maxH = val(v, PERCENT); }
  static float jni_YGNodeStyleGetAspectRatioJNI(long p) { return n(p).aspect; }
  static void jni_YGNodeStyleSetAspectRatioJNI(long p, float v) { n(p).aspect = v; }

  /**
   * The whole tree is laid out again on every call with no cache, so measure callbacks run each
   * time. Yoga reuses earlier results for nodes that are not dirty.
   */
  static void jni_YGNodeCalculateLayoutJNI(long p, float width, float height, long[] pointers, YogaNodeJNIBase[] nodes) {
    for (int i = 0; i < pointers.length; i++) n(pointers[i]).java = nodes[i];
    Node root = n(p);
    try {
      // the root takes its own size, else the owner's (NaN: from its content, at most its max size)
      float w = res(root.width, width), h = res(root.height, height);
      size(root, w == w ? w : width, h == h ? h : height, res(root.maxW, width), res(root.maxH, height), width, height);
      root.x = margin(root, 0, width);
      root.y = margin(root, 1, width);
      write(root, 0, 0, 0, 0);
    } finally {
      for (long q : pointers) n(q).java = null;
    }
  }

  // ---- layout ----

  private static float res(long v, float ref) {
    int unit = (int) (v >> 32);
    float f = Float.intBitsToFloat((int) v);
    return unit == POINT ? f : unit == PERCENT ? f * ref / 100f : U;
  }

  /**
   * The first set edge wins, in the order given by SIDES: for the left side that is LEFT, then
   * START, HORIZONTAL, ALL. Yoga checks START ahead of LEFT, so a node with both set gets a
   * different margin, padding or offset there.
   */
  private static float side(long[] a, int s, float ref) {
    for (int e : SIDES[s]) {
      int unit = (int) (a[e] >> 32);
      // Auto values count as unset, so an auto margin comes out as 0 and takes no free space. In
      // Yoga, auto margins absorb free space along their axis.
      if (unit == POINT || unit == PERCENT) return res(a[e], ref);
    }
    return U;
  }

  private static float z(float v) { return v != v ? 0 : v; }
  private static float margin(Node c, int s, float ref) { return z(side(c.margin, s, ref)); }

  private static float border(Node c, int s) {
    for (int e : SIDES[s]) if (c.border[e] == c.border[e]) return c.border[e];
    return 0;
  }

  // padding plus border of one side
  private static float inset(Node c, int s, float ref) { return z(side(c.padding, s, ref)) + border(c, s); }

  private static float clamp(float v, long min, long max, float ref) {
    float lo = res(min, ref), hi = res(max, ref);
    if (hi == hi && v > hi) v = hi;
    if (lo == lo && v < lo) v = lo;
    return v;
  }

  private static boolean row(Node c) { return c.enums[1] >= ROW; }
  private static int align(Node parent, Node c) { return c.enums[4] != 0 ? c.enums[4] : parent.enums[3]; }

  /**
   * A flex above 0 only sets grow here, and the basis stays auto. Yoga without web defaults also
   * gives such a node a basis of 0. So items given flex 1 split space equally in Yoga, but here
   * each keeps its content size plus an equal share of what is left.
   */
  private static float grow(Node c) { return c.grow == c.grow ? c.grow : c.flex > 0 ? c.flex : 0; }

  private static float shrink(Node c) {
    return c.shrink == c.shrink ? c.shrink : c.flex < 0 ? -c.flex : c.webDefaults ? 1 : 0;
  }

  /**
   * Sizes node c: w/h are its outer size when known (NaN: from its content, at most maxW/maxH when those are known);
   * refW/refH are the parent's inner size, against which percentages resolve. Lays out c's children.
   */
  private static void size(Node c, float w, float h, float maxW, float maxH, float refW, float refH) {
    if (w != w && h == h && c.aspect == c.aspect) w = h * c.aspect;
    if (h != h && w == w && c.aspect == c.aspect) h = w / c.aspect;
    for (int s = 0; s < 4; s++) {
      c.m[s] = margin(c, s, refW);
      c.p[s] = z(side(c.padding, s, refW));
      c.b[s] = border(c, s);
    }
    float padW = c.p[0] + c.b[0] + c.p[2] + c.b[2], padH = c.p[1] + c.b[1] + c.p[3] + c.b[3];
    if (c.kids.isEmpty() && c.hasMeasure && c.java != null) {
      float iw = w == w ? w - padW : maxW == maxW ? maxW - padW : U;
      float ih = h == h ? h - padH : maxH == maxH ? maxH - padH : U;
      long out = c.java.measure(iw, w == w ? 1 : iw == iw ? 2 : 0, ih, h == h ? 1 : ih == ih ? 2 : 0);
      if (w != w) w = Float.intBitsToFloat((int) (out >> 32)) + padW;
      if (h != h) h = Float.intBitsToFloat((int) out) + padH;
    } else {
      float[] sz = layoutKids(c, row(c), w, h, maxW, maxH, padW, padH);
      w = sz[0];
      h = sz[1];
    }
    c.w = Math.max(clamp(w, c.minW, c.maxW, refW), padW);
    c.h = Math.max(clamp(h, c.minH, c.maxH, refH), padH);
  }

  private static float[] layoutKids(Node c, boolean row, float w, float h, float maxW, float maxH, float padW,
                                    float padH) {
    float innerW = w - padW, innerH = h - padH;
    float innerMain = row ? innerW : innerH, innerCross = row ? innerH : innerW;
    float maxCross = (row ? maxH - padH : maxW - padW);
    List<Node> flow = new ArrayList<>();
    for (Node k : c.kids) if (k.enums[6] != ABSOLUTE) flow.add(k);
    int n = flow.size();
    float[] main = new float[n];
    float used = 0, totalGrow = 0, totalShrink = 0;
    for (int i = 0; i < n; i++) {
      Node k = flow.get(i);
      float kw = res(k.width, innerW), kh = res(k.height, innerH);
      float bas = res(k.basis, innerMain);
      if (bas != bas) bas = row ? kw : kh;
      float mMain = row ? margin(k, 0, innerW) + margin(k, 2, innerW) : margin(k, 1, innerW) + margin(k, 3, innerW);
      if (bas != bas) {
        float cross = crossFor(c, k, row, innerCross, innerW);
        float lim = innerMain == innerMain ? innerMain - mMain : (row ? maxW - padW : maxH - padH) - mMain;
        size(k, row ? U : cross, row ? cross : U, row ? lim : crossLimit(k, row, maxCross, innerW),
            row ? crossLimit(k, row, maxCross, innerW) : lim, innerW, innerH);
        bas = row ? k.w : k.h;
      } else {
        bas = row ? clamp(bas, k.minW, k.maxW, innerW) : clamp(bas, k.minH, k.maxH, innerH);
      }
      main[i] = bas;
      used += bas + mMain;
      totalGrow += grow(k);
      totalShrink += shrink(k) * bas;
    }
    if (innerMain == innerMain) {
      float free = innerMain - used;
      for (int i = 0; i < n; i++) {
        Node k = flow.get(i);
        // Free space is shared out in a single pass. If a child's min or max then clamps it in
        // size(), the difference is not passed on to its siblings, as Yoga's repeated flex pass
        // does.
        if (free > 0 && totalGrow > 0) main[i] += free * grow(k) / totalGrow;
        else if (free < 0 && totalShrink > 0) main[i] = Math.max(0, main[i] + free * shrink(k) * main[i] / totalShrink);
      }
    }
    float crossMax = 0, mainUsed = 0;
    for (int i = 0; i < n; i++) {
      Node k = flow.get(i);
      float cross = crossFor(c, k, row, innerCross, innerW);
      size(k, row ? main[i] : cross, row ? cross : main[i], row ? U : crossLimit(k, row, maxCross, innerW),
          row ? crossLimit(k, row, maxCross, innerW) : U, innerW, innerH);
      mainUsed += (row ? k.w + k.m[0] + k.m[2] : k.h + k.m[1] + k.m[3]);
      crossMax = Math.max(crossMax, row ? k.h + k.m[1] + k.m[3] : k.w + k.m[0] + k.m[2]);
    }
    if (innerMain != innerMain) {
      float lim = row ? maxW - padW : maxH - padH;
      innerMain = lim == lim ? Math.min(mainUsed, lim) : mainUsed;
    }
    if (innerCross != innerCross) {
      innerCross = maxCross == maxCross ? Math.min(crossMax, maxCross) : crossMax;
      // children stretched across a container sized by its content take its final cross size
      for (Node k : flow) {
        if (align(c, k) == STRETCH && res(row ? k.height : k.width, U) != res(row ? k.height : k.width, U)) {
          float cr = innerCross - (row ? k.m[1] + k.m[3] : k.m[0] + k.m[2]);
          if (Math.abs(cr - (row ? k.h : k.w)) > 0.001f) {
            size(k, row ? k.w : cr, row ? cr : k.h, U, U, row ? innerMain : innerCross, row ? innerCross : innerMain);
          }
        }
      }
    }
    float outW = row ? innerMain + padW : innerCross + padW, outH = row ? innerCross + padH : innerMain + padH;
    place(c, flow, row, innerMain, innerCross, mainUsed);
    for (Node k : c.kids) if (k.enums[6] == ABSOLUTE) absolute(c, k, outW, outH);
    return new float[] {outW, outH};
  }

  private static float crossFor(Node c, Node k, boolean row, float innerCross, float innerW) {
    float own = row ? res(k.height, innerCross) : res(k.width, innerCross);
    if (own == own || innerCross != innerCross || align(c, k) != STRETCH) return own;
    return innerCross - (row ? margin(k, 1, innerW) + margin(k, 3, innerW) : margin(k, 0, innerW) + margin(k, 2, innerW));
  }

  private static float crossLimit(Node k, boolean row, float maxCross, float innerW) {
    if (maxCross != maxCross) return U;
    return maxCross - (row ? margin(k, 1, innerW) + margin(k, 3, innerW) : margin(k, 0, innerW) + margin(k, 2, innerW));
  }

  private static void place(Node c, List<Node> flow, boolean row, float innerMain, float innerCross, float used) {
    int n = flow.size();
    float free = innerMain - used, pos = 0, gap = 0;
    switch (c.enums[2]) {
      case 1: pos = free / 2; break;
      case 2: pos = free; break;
      case 3: gap = n > 1 ? free / (n - 1) : 0; break;
      case 4: gap = free / n; pos = gap / 2; break;
      case 5: gap = free / (n + 1); pos = gap; break;
      default:
    }
    boolean reverse = c.enums[1] == 1 || c.enums[1] == 3;
    float startMain = row ? c.p[0] + c.b[0] : c.p[1] + c.b[1], startCross = row ? c.p[1] + c.b[1] : c.p[0] + c.b[0];
    for (Node k : flow) {
      float kMain = row ? k.w : k.h, kCross = row ? k.h : k.w;
      float m0 = row ? k.m[0] : k.m[1], m1 = row ? k.m[2] : k.m[3], c0 = row ? k.m[1] : k.m[0], c1 = row ? k.m[3] : k.m[2];
      float at = reverse ? innerMain - pos - m0 - kMain : pos + m0;
      pos += m0 + kMain + m1 + gap;
      int a = align(c, k);
      float cross = a == 2 ? (innerCross - kCross - c0 - c1) / 2 + c0 : a == 3 ? innerCross - kCross - c1 : c0;
      float px = startMain + at, py = startCross + cross;
      k.x = row ? px : py;
      k.y = row ? py : px;
      float l = side(k.position, 0, innerMain), t = side(k.position, 1, innerMain);
      k.x += l == l ? l : -z(side(k.position, 2, innerMain));
      k.y += t == t ? t : -z(side(k.position, 3, innerMain));
    }
  }

  private static void absolute(Node c, Node k, float outW, float outH) {
    float bw = outW - c.b[0] - c.b[2], bh = outH - c.b[1] - c.b[3];
    float l = side(k.position, 0, bw), t = side(k.position, 1, bh), r = side(k.position, 2, bw), b = side(k.position, 3, bh);
    float ml = margin(k, 0, bw), mt = margin(k, 1, bw), mr = margin(k, 2, bw), mb = margin(k, 3, bw);
    float w = res(k.width, bw), h = res(k.height, bh);
    if (w != w && l == l && r == r) w = bw - l - r - ml - mr;
    if (h != h && t == t && b == b) h = bh - t - b - mt - mb;
    size(k, w, h, U, U, bw, bh);
    // On an axis with no inset set, the child sits at the parent's padding start. Yoga instead
    // follows the parent's justify and align settings (centre or end) for such a child.
    k.x = l == l ? c.b[0] + l + ml : r == r ? outW - c.b[2] - r - mr - k.w : c.p[0] + c.b[0] + ml;
    k.y = t == t ? c.b[1] + t + mt : b == b ? outH - c.b[3] - b - mb - k.h : c.p[1] + c.b[1] + mt;
  }

  // rounds edges in absolute pixels (sizes stay consistent with positions) and fills each node's layout array
  private static void write(Node c, float parentX, float parentY, long parentRX, long parentRY) {
    float ax = parentX + c.x, ay = parentY + c.y;
    long rx = Math.round(ax), ry = Math.round(ay);
    float[] arr = new float[18];
    arr[0] = 1 | 2 | 4 | 16; // margin, padding and border present; new layout
    arr[1] = Math.round(ax + c.w) - rx;
    arr[2] = Math.round(ay + c.h) - ry;
    arr[3] = rx - parentRX;
    arr[4] = ry - parentRY;
    arr[5] = YogaDirection.LTR.intValue();
    System.arraycopy(c.m, 0, arr, 6, 4);
    System.arraycopy(c.p, 0, arr, 10, 4);
    System.arraycopy(c.b, 0, arr, 14, 4);
    try {
      if (arrField == null) {
        Field f = YogaNodeJNIBase.class.getDeclaredField("arr");
        f.setAccessible(true);
        arrField = f;
      }
      arrField.set(c.java, arr);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    for (Node k : c.kids) write(k, ax, ay, rx, ry);
  }
}

package com.rd.rdflowdrawer_core;

public final class R {

  public static final class attr {
    /** attr
        name="edMaxAnimationDuration"
     */
    public static int edMaxAnimationDuration=0x7f040214;
    /** attr
        name="edMenuBackground"
     */
    public static int edMenuBackground=0x7f040215;
    /** attr
        name="edMenuSize"
     */
    public static int edMenuSize=0x7f040216;
    /** attr
        name="edPosition"
     */
    public static int edPosition=0x7f040217;
    /** attr
        name="edTouchBezelSize"
     */
    public static int edTouchBezelSize=0x7f040218;
    /** attr
        name="elasticDrawerStyle"
     */
    public static int elasticDrawerStyle=0x7f04021d;

    private attr() {}
  }

  public static final class styleable {
    /** attr
        name="edMaxAnimationDuration"
     */
    public static int ElasticDrawer_edMaxAnimationDuration=0x00000000;
    /** attr
        name="edMenuBackground"
     */
    public static int ElasticDrawer_edMenuBackground=0x00000001;
    /** attr
        name="edMenuSize"
     */
    public static int ElasticDrawer_edMenuSize=0x00000002;
    /** attr
        name="edPosition"
     */
    public static int ElasticDrawer_edPosition=0x00000003;
    /** attr
        name="edTouchBezelSize"
     */
    public static int ElasticDrawer_edTouchBezelSize=0x00000004;
    /** Attributes that can be used with a ElasticDrawer.
       @see #ElasticDrawer_edMaxAnimationDuration
       @see #ElasticDrawer_edMenuBackground
       @see #ElasticDrawer_edMenuSize
       @see #ElasticDrawer_edPosition
       @see #ElasticDrawer_edTouchBezelSize
     */
    public static int[] ElasticDrawer={
      0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217,
      0x7f040218
    };

    private styleable() {}
  }
}

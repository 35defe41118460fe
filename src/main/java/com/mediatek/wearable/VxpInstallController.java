/*
 * Sends space-separated text commands to a remote installer channel tagged "mre_installer" to
 * install, push, delete, list and query packages, and hands each reply to the registered
 * listeners. Every request method appends a single-entry map of name to request type to j, stores
 * a header and payload with p, then sends them with q. Because q sends whatever p last stored in h
 * and i, the two must run in that order. j(byte[]) takes the oldest entry from j to decide how to
 * read the numeric result in each reply. h(int) passes state changes to the listeners; state 5
 * discards pending requests, and state 3 can send the "9" query.
 */
package com.mediatek.wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class VxpInstallController
  extends Controller
{
  private static final int Ge = 2;
  private static final int Gf = 3;
  private static final int Gg = 4;
  private static final int Gh = 5;
  private static final int Gi = 6;
  private static final int Gj = 7;
  private static final int Gk = 8;
  private static final int Gl = 9;
  private static final int Gm = 1;
  private static final int Gn = -2;
  private static final int Go = -3;
  private static final int Gp = -1;
  private static final int Gq = -101;
  private static final int Gr = 3;
  private static final int Gs = -4;
  private static final int Gt = -104;
  private static final int Gu = -6;
  private static final int Gv = -106;
  private static final int Gw = 7;
  private static final int Gx = -107;
  private static final int Gy = 8;
  private static final int Gz = -108;
  private static final String M = "VxpInstallController";
  public static final int SMARTWATCH_VXP_TYPE_INSTALL = 1;
  public static final int SMARTWATCH_VXP_TYPE_PUSHONLY = 2;
  private static final String TAG = "[wearable]VxpInstallController";
  /**
   * Shared instance, created on the first call to t() and returned by every later call.
   */
  public static VxpInstallController l;
  private static final String vd = "mre_installer";
  private static final String vg = "smartwatch";
  /**
   * Last answer to the "9" query sent by s(): a reply of 9 sets it true and -109 sets it false;
   * v() reads it.
   */
  public boolean k = false;
  public String h = new String();
  /**
   * Static, so every instance notifies the same listeners; being a set, adding the same listener
   * twice keeps one entry.
   */
  public static HashSet m = new HashSet();
  // Requests waiting for a reply, each a single-entry map of name to request type
  public ArrayList j = new ArrayList();
  public byte[] i = null;
  
  public VxpInstallController()
  {
    super("VxpInstallController", 8);
    HashSet tags = new HashSet();
    tags.add("mre_installer");
    // Replies whose first token is not in the set returned by f() are dropped at the start of
    // j(byte[]).
    super.n(tags);
  }
  
  public static void r(VxpControllerChangeListener listener)
  {
    m.add(listener);
  }
  
  public static HashSet u()
  {
    return m;
  }
  
  public static void w(VxpControllerChangeListener listener)
  {
    m.remove(listener);
  }
  
  public static VxpInstallController t()
  {
    if (l != null) {
      return l;
    }
    l = new VxpInstallController();
    return l;
  }
  
  /**
   * Sends a delete request (type 3, command -1); the reply with -101 reports failure.
   */
  public void F(String name)
  {
    HashMap request = new HashMap();
    request.put(name, Integer.valueOf(3));
    this.j.add(request);
    String message = "-1 " + name;
    // For name "app" the message "-1 app" is 6 bytes, so the header becomes "mre_installer
    // smartwatch -1 0 6 ".
    p("mre_installer", "smartwatch", -1, 0, message.getBytes().length, message.getBytes());
    q(true, false);
  }
  
  /**
   * Sends a file in two sends: first a text line with the data length and name, then the raw bytes
   * as segment 1. For type 1 the id is appended as eight uppercase hex digits, e.g. 1024 bytes
   * named "a.vxp" with id 255 give "1024 a.vxp 000000FF".
   */
  public void E(String name, byte[] data, int type, int id)
  {
    String.format("%08x", new Object[] { Integer.valueOf(id) });
    HashMap request = new HashMap();
    request.put(name, Integer.valueOf(2));
    this.j.add(request);
    String message = String.valueOf(data.length) + " " + name;
    int command;
    if (type == 1)
    {
      String installMessage = message + " " + String.format("%08X", new Object[] { Integer.valueOf(id) });
      command = 0;
      p("mre_installer", "smartwatch", 0, 0, installMessage.getBytes().length, installMessage.getBytes());
    }
    else
    {
      command = -3;
      p("mre_installer", "smartwatch", -3, 0, message.getBytes().length, message.getBytes());
    }
    // The text line is sent as not last, so the data send that follows, with isLast and isData
    // both true, closes the request.
    q(false, false);
    // The data send reuses the command chosen for the text line.
    p("mre_installer", "smartwatch", command, 1, data.length, data);
    q(true, true);
  }
  
  /**
   * Type 9 request with command 8; only a -108 reply is reported as refused.
   */
  public void B(String name, int id)
  {
    String.format("%08x", new Object[] { Integer.valueOf(id) });
    HashMap request = new HashMap();
    request.put(name, Integer.valueOf(9));
    this.j.add(request);
    String message = "8 " + name + " " + String.format("%08X", new Object[] { Integer.valueOf(id) });
    p("mre_installer", "smartwatch", 8, 0, message.getBytes().length, message.getBytes());
    q(true, false);
  }
  
  public void C(String name)
  {
    HashMap request = new HashMap();
    request.put(name, Integer.valueOf(6));
    this.j.add(request);
    String message = "-6 " + name;
    p("mre_installer", "smartwatch", -6, 0, message.getBytes().length, message.getBytes());
    q(true, false);
  }
  
  /**
   * List request: the empty key and type 7 make the reply's tokens from the third onward be passed
   * to listeners as items.
   */
  public void y()
  {
    HashMap request = new HashMap();
    request.put("", Integer.valueOf(7));
    this.j.add(request);
    p("mre_installer", "smartwatch", 5, 0, 2, "5 ".getBytes());
    q(true, false);
  }
  
  /**
   * Type 5 request; the listeners get false only when the reply is -104.
   */
  public void x()
  {
    HashMap request = new HashMap();
    request.put("", Integer.valueOf(5));
    this.j.add(request);
    p("mre_installer", "smartwatch", -4, 0, 3, "-4 ".getBytes());
    q(true, false);
  }
  
  /**
   * Same two-step send as E, without the id appended for type 1.
   */
  public void D(String name, byte[] data, int type)
  {
    HashMap request = new HashMap();
    request.put(name, Integer.valueOf(2));
    this.j.add(request);
    String message = String.valueOf(data.length) + " " + name;
    int command;
    if (type == 1)
    {
      command = 0;
      p("mre_installer", "smartwatch", 0, 0, message.getBytes().length, message.getBytes());
    }
    else
    {
      command = -3;
      p("mre_installer", "smartwatch", -3, 0, message.getBytes().length, message.getBytes());
    }
    q(false, false);
    p("mre_installer", "smartwatch", command, 1, data.length, data);
    q(true, true);
  }
  
  @Override
  public void h(int state)
  {
    super.h(state);
    Iterator iterator = u().iterator();
    while (iterator.hasNext()) {
      ((VxpControllerChangeListener)iterator.next()).a(state);
    }
    // Clearing here means a reply that arrives later finds j empty and takes the exception path in
    // j(byte[]), notifying nobody.
    if (state == 5) {
      this.j = new ArrayList();
    }
    // Sends the "9" query only when WearableManager.w().z() returns at least 331.
    if ((state == 3) && (WearableManager.w().z() >= 331)) {
      s();
    }
  }
  
  @Override
  public void j(byte[] data)
  {
    // A reply is the tag, a numeric result, and for some requests further tokens.
    String[] parts = new String(data).split(" ");
    this.j.toString();
    HashSet tags = f();
    if (!tags.contains(parts[0])) {
      return;
    }
    boolean success = true;
    // A result of 3 is answered with b(true) without taking an entry from j, so the pending list
    // is left as it was.
    if (Integer.parseInt(parts[1]) == 3)
    {
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).b(true);
      }
      return;
    }
    // These answer s(), which adds no entry to j, so they also leave j untouched.
    if ((Integer.parseInt(parts[1]) == 9) || (Integer.parseInt(parts[1]) == -109))
    {
      if (Integer.parseInt(parts[1]) == 9)
      {
        this.k = true;
        return;
      }
      this.k = false;
      return;
    }
    String name = "";
    int requestType;
    try
    {
      // The oldest pending request is the one this reply answers
      Iterator iterator = ((HashMap)this.j.remove(0)).entrySet().iterator();
      if (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        name = (String)entry.getKey();
        requestType = ((Integer)entry.getValue()).intValue();
      }
      else
      {
        name = "";
        requestType = -1;
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      // requestType -1 falls to the default case, so the reply is dropped after j is reset.
      this.j = new ArrayList();
      e.printStackTrace();
      requestType = -1;
    }
    int result = Integer.parseInt(parts[1]);
    switch (requestType)
    {
    case 2: 
      // True for -3 or any result of 0 or more; e.g. -1 gives false.
      boolean installed = (result == 1) || (result == -3) || (result >= 0);
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).i(name, installed, result);
      }
      break;
    case 3: 
      // This is true for every result except -101.
      boolean deleted = (result == -1) || (result != -101);
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).e(name, deleted);
      }
      break;
    case 4: 
      // The A request's name is split on spaces; a reply "mre_installer -2 1 0" gives states [1,
      // 0].
      String[] names = name.split(" ");
      Integer[] states = new Integer[parts.length - 2];
      for (int n = 0; n < parts.length - 2; n++) {
        states[n] = Integer.valueOf(Integer.parseInt(parts[n + 2]));
      }
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).h(names, states);
      }
      break;
    case 5: 
      // success becomes false only for -104.
      if ((result != -4) && (result == -104)) {
        success = false;
      }
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).b(success);
      }
      break;
    case 6: 
      // True for every result except -106.
      boolean removed = (result == -6) || (result != -106);
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).c(name, removed);
      }
      break;
    case 7: 
      String[] items = new String[parts.length - 2];
      for (int n = 0; n < parts.length - 2; n++) {
        items[n] = parts[n + 2];
      }
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).d(items);
      }
      break;
    case 8: 
      int firstValue;
      int secondValue;
      // Both hex tokens are parsed as long and cut to int, so "FFFFFFFF" becomes -1.
      if (result == 7)
      {
        firstValue = Long.valueOf(parts[2], 16).intValue();
        secondValue = Long.valueOf(parts[3], 16).intValue();
      }
      else if (result == -107)
      {
        firstValue = 0;
        success = false;
        secondValue = 0;
      }
      else
      {
        firstValue = 0;
        secondValue = 0;
      }
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).f(name, success, firstValue, secondValue);
      }
      break;
    case 9: 
      // True for every result except -108.
      boolean accepted = (result == 8) || (result != -108);
      for (Object listener : u()) {
        ((VxpControllerChangeListener)listener).j(name, accepted);
      }
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void k(String header, byte[] data, boolean isLast, boolean isData, int option)
  {
    try
    {
      // Any exception from the superclass send is printed and not rethrown, so callers see no
      // failure.
      super.k(header, data, isLast, isData, option);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void i(float progress)
  {
    super.i(progress);
    Iterator iterator = m.iterator();
    while (iterator.hasNext()) {
      ((VxpControllerChangeListener)iterator.next()).g(progress);
    }
  }
  
  // Stores the payload and builds the space-separated header sent with it
  public final void p(String tag, String source, int command, int segment, int length, byte[] payload)
  {
    String tagPart = tag + " ";
    String sourcePart = source + " ";
    String commandPart = command + " ";
    String segmentPart = segment + " ";
    String lengthPart = length + " ";
    // The payload array is stored, not copied, and the length field is the caller's value, never
    // checked against the payload.
    this.i = payload;
    this.h = (tagPart + sourcePart + commandPart + segmentPart + lengthPart);
  }
  
  public final void q(boolean isLast, boolean isData)
  {
    try
    {
      // Option is always 0 here; as in k, exceptions are printed and swallowed.
      super.k(this.h, this.i, isLast, isData, 0);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void s()
  {
    // Adds no entry to j, and its reply is handled before j is read.
    p("mre_installer", "smartwatch", 9, 0, "9 cta".length(), "9 cta".getBytes());
    q(false, false);
  }
  
  /**
   * Type 4 request; the message keeps a trailing space after the name.
   */
  public void A(String name)
  {
    HashMap request = new HashMap();
    request.put(name, Integer.valueOf(4));
    this.j.add(request);
    String message = "-2 " + name + " ";
    p("mre_installer", "smartwatch", -2, 0, message.getBytes().length, message.getBytes());
    q(true, false);
  }
  
  /**
   * Type 8 request with command 7; a reply of 7 carries two hex values.
   */
  public void z(String name)
  {
    HashMap request = new HashMap();
    request.put(name, Integer.valueOf(8));
    this.j.add(request);
    String message = "7 " + name;
    p("mre_installer", "smartwatch", 7, 0, message.getBytes().length, message.getBytes());
    q(true, false);
  }
  
  /**
   * False until a 9 reply arrives.
   */
  public boolean v()
  {
    return this.k;
  }
}

// Stand-in for RapidORM's configuration (not served by any registry; the name as the callers use it):
// a is the debug switch, which logs each statement.
package com.wangjie.rapidorm.b;

public class a_2 {
    public static boolean a = false;
}

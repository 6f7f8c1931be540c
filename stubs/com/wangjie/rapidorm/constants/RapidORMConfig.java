// Stand-in for RapidORM (not served by any registry): its debug switch (logs each statement).
package com.wangjie.rapidorm.constants;

public class RapidORMConfig {
    public static boolean DEBUG = false;
}

// Stand-in for RapidORM's @Column (not served by any registry; the name as the callers use it):
// a() the column name, b() whether it is the primary key.
package com.wangjie.rapidorm.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    String a() default "";

    boolean b() default false;
}

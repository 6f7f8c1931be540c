// Stand-in for RapidORM's @Table (not served by any registry; the name as the callers use it):
// marks an entity class, a() names its table.
package com.wangjie.rapidorm.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface c {
    String a() default "";
}

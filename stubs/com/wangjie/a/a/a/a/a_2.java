/*
 * STAND-IN for the weaving library's build-time annotation under its shipped (letter) name, as HostConfig and
 * PublishFlagInteractor write it: a = the build condition, b = the replacement body. Nothing acts on it at run time;
 * com.wangjie.weaving.api.annotation.build.BuildCondition is the same annotation under its readable name.
 */
package com.wangjie.a.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface a_2 {
    String a();

    String b() default "";
}

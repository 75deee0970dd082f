package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the razerdp module router's marker of a service implementation (not served by a registry).
 */
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}

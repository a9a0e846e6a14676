/*
 * Stand-in for PermissionGen's @PermissionSuccess (kr.co.namee.permissiongen), which no registry
 * serves: marks the method that PermissionGen calls when the permissions of requestCode are all
 * granted.
 */
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    int requestCode();
}

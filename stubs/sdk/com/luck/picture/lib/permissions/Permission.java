/*
 * Stand-in for PictureSelector's Permission (com.luck.picture.lib.permissions), which no registry
 * serves: one permission and whether it is granted.
 */
package com.luck.picture.lib.permissions;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}

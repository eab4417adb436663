/*
 * Declares a permission name as a string constant inside a nested permission class.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.gentechinc.english.urdu.roman.dictionary.offline.free.permission.C2D_MESSAGE";
    }
}

// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit.persistence;

/** P is the stored type, C the type the caller sets and gets; here both are the same. */
public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<C> getComplexType();
}

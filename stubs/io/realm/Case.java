// Stand-in for Realm's Case option of string query conditions.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}

// Stand-in for Realm's FieldAttribute (recorded by the schema stand-in).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}

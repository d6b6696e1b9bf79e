/*
 * Stand-in for Realm's io.realm.RealmConfiguration, because Realm's native library cannot load
 * here.
 */
package io.realm;

/**
 * The schema version and migration that Realm.setDefaultConfiguration applies to the store.
 */
public class RealmConfiguration {

    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * Null when none was set.
     */
    public RealmMigration getMigration() {
        return migration;
    }

    /**
     * Defaults: version 0, no migration.
     */
    public static class Builder {

        private long schemaVersion = 0L;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            // Negative versions are accepted here; Realm's builder throws for them.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

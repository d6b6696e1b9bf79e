/*
 * Stand-in for Realm's io.realm.RealmConfiguration, because Realm's native library cannot load
 * here.
 */
package io.realm;

/**
 * The schema version and migration that o_2.setDefaultConfiguration applies to the store.
 */
public class RealmConfiguration {

    private final long schemaVersion;
    private final t_2 migration;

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
    public t_2 getMigration() {
        return migration;
    }

    /**
     * As in Realm, o_2.init must have been called first. Defaults: version 0, no migration.
     */
    public static class Builder {

        private long schemaVersion = 0L;
        private t_2 migration;

        public Builder() {
            if (!o_2.isInitialised()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(t_2 migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

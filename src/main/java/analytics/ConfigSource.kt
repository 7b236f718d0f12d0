package analytics

/** The analytics connection a configuration reports its experiment assignments to. */
interface ConfigSource

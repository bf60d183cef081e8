package com.fenmevex.util;

/**
 * Particle hiding by <em>category</em>, not individual id.
 *
 * <p>Everything unknown is {@link Category#OTHER}; each other category matches a
 * small, enumerated set of ids. An optional {@code minecraft:} prefix is stripped
 * before matching.</p>
 */
public final class ParticleFilter {

    /** Hide groups. */
    public enum Category {
        CRIT, ENCHANT, DAMAGE, BLOCK, SMOKE, DRIP, EXPLOSION, OTHER
    }

    private ParticleFilter() {}

    /** Classifies a particle id by its registry path. */
    public static Category of(String id) {
        if (id == null) return Category.OTHER;
        // Only the minecraft namespace is stripped; other namespaces never match a named case.
        String p = id.startsWith("minecraft:") ? id.substring(10) : id;
        switch (p) {
            case "crit":
                return Category.CRIT;
            case "enchanted_hit":
                return Category.ENCHANT;
            case "damage_indicator":
                return Category.DAMAGE;
            case "block":
            case "block_marker":
                return Category.BLOCK;
            case "smoke":
            case "large_smoke":
            case "campfire_cosy_smoke":
            case "campfire_signal_smoke":
                return Category.SMOKE;
            case "explosion":
            case "explosion_emitter":
                return Category.EXPLOSION;
            // Unmatched ids fall through to the prefix checks below.
            default:
        }
        // The dripping/falling/landing families share one category.
        if (p.startsWith("dripping_") || p.startsWith("falling_") || p.startsWith("landing_")) {
            return Category.DRIP;
        }
        return Category.OTHER;
    }
}

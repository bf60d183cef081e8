package com.fenmevex.util;

import com.fenmevex.BoxConfig;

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

    /**
     * How many of a particle to spawn with {@code live} particles alive: with the module on, none
     * when its category is hidden and {@code critMultiplier} for crits, else one; never past the
     * {@code perfMaxParticles} cap (0 is off).
     */
    public static int copies(String id, int live) {
        int n = 1;
        if (BoxConfig.particlesEnabled) {
            Category c = of(id);
            if (hidden(c)) n = 0;
            else if (c == Category.CRIT) n = Math.max(1, BoxConfig.critMultiplier);
        }
        int cap = BoxConfig.perfMaxParticles;
        return cap > 0 ? Math.max(0, Math.min(n, cap - live)) : n;
    }

    private static boolean hidden(Category c) {
        switch (c) {
            case CRIT: return BoxConfig.hideCrit;
            case ENCHANT: return BoxConfig.hideEnchantHit;
            case DAMAGE: return BoxConfig.hideDamageIndicator;
            case BLOCK: return BoxConfig.hideBlockBreak;
            case SMOKE: return BoxConfig.hideSmoke;
            case DRIP: return BoxConfig.hideDrips;
            case EXPLOSION: return BoxConfig.hideExplosion;
            default: return false;
        }
    }
}

// Stand-in for Minecraft's ScoreboardEntry (class_9011): one score holder's score in an objective.
package net.minecraft;

public record class_9011(String comp_2127, int comp_2128) { // owner, value
}

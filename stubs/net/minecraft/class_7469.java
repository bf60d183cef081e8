// Stand-in for Minecraft's MessageSignatureData (class_7469): a chat message's signature bytes.
package net.minecraft;

public record class_7469(byte[] comp_925) { // data
}

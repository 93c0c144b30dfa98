/*
 * One mutable global string naming a key, shared by every reader.
 */
package config2;

public class KeyConfig {
    public static String keyName = "cl_jm_a1";
}

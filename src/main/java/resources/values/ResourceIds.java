/*
 * Resource id constants, each named after its value in hexadecimal.
 */
package resources.values;

public final class ResourceIds
{
    public static final int id_7f0b0004 = 2131427332;
    public static final int id_7f0b0104 = 2131427588;
}

// Stand-in for Fabric's kit type (see Fabric).
package io.fabric.sdk.android;

/**
 * Declares none of a Fabric kit's members, such as getVersion and getIdentifier.
 */
public abstract class Kit {
}

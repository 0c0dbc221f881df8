// Stand-in for the Paper 1.19 API (stubs/): a tamable animal.
package org.bukkit.entity;

public interface Mule extends Tameable {
}

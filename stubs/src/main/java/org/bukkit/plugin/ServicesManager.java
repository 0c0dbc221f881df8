// Stand-in for the Paper 1.19 API (stubs/): services, such as an economy, that one plug-in
// provides and others use.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /** The provider of the service; null when nothing provides it. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}

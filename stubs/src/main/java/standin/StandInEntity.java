// Stand-in host (stubs/): what an entity of the stand-in world does. Besides its type, place and
// id it keeps any property set through a setter (setOwner, setTamed, setShooter) for its getter.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

class StandInEntity implements InvocationHandler {
    private final EntityType type;
    private final UUID id = UUID.randomUUID();
    private Location location;
    private final Map<String, Object> properties = new HashMap<>();

    StandInEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "getType": return type;
            case "getUniqueId": return id;
            case "getName": return type.name();
            case "toString": return "StandInEntity{type=" + type + "}";
            case "getLocation": return location;
            case "getChunk": return location.getChunk();
            case "teleport": location = (Location) args[0]; return true;
            case "equals": return proxy == args[0];
            case "hashCode": return id.hashCode();
            default: break;
        }
        if (name.startsWith("set") && args != null && args.length == 1) {
            properties.put(name.substring(3), args[0]);
            return null;
        }
        Object value = properties.get(name.substring(name.startsWith("is") ? 2 : 3));
        // Unset getters default only for boolean; one with another primitive return, such as
        // double, makes the proxy throw NullPointerException, where a real entity returns a value.
        return value == null && method.getReturnType() == boolean.class ? false : value;
    }
}

// Stand-in for the Paper 1.19 API (stubs/): a command a plug-in declares.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

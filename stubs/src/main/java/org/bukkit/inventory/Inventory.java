// Stand-in for the Bukkit API: a window's or a holder's slots; stacks hold at most 64.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {

    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() { return title; }
    public int getSize() { return contents.length; }
    public ItemStack getItem(int slot) { return contents[slot]; }
    public void setItem(int slot, ItemStack item) { contents[slot] = item; }
    public void clear() { Arrays.fill(contents, null); }

    /** Tops up similar stacks first, then fills empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                    ItemStack here = contents[slot];
                    if (pass == 0 ? here == null || !here.isSimilar(items[i]) : here != null) { continue; }
                    if (here == null) {
                        here = contents[slot] = items[i].clone();
                        here.setAmount(0);
                    }
                    // Every material stacks to 64 here, where Bukkit uses each material's own
                    // limit, such as 16 for ender pearls or 1 for swords.
                    int moved = Math.min(amount, 64 - here.getAmount());
                    here.setAmount(here.getAmount() + moved);
                    amount -= moved;
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }
}


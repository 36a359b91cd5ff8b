/*
 * Plain marker item; FlooCauldronBlock checks for this type to attempt a Floo teleport.
 */
package obrivia.hogwartscastle.magic.item;

import net.minecraft.world.item.Item;

public class FlooPowderItem extends Item {
    public FlooPowderItem(Properties properties) {
        super(properties);
    }
}

// Stand-in for GeckoLib's DataTickets: only the tickets this mod reads.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

public final class DataTickets {
    public static final DataTicket<EntityModelData> ENTITY_MODEL_DATA = new DataTicket<>("entity_model_data", EntityModelData.class);

    public static final DataTicket<net.minecraft.world.item.ItemDisplayContext> ITEM_RENDER_PERSPECTIVE = new DataTicket<>("item_render_perspective", net.minecraft.world.item.ItemDisplayContext.class);

    private DataTickets() {
    }
}

/*
 * Draws the hunter on the client as a humanoid with the vanilla player model layer and one fixed
 * texture shared by every instance.
 */
package selbetra.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class HunterRenderer extends HumanoidMobRenderer<HunterEntity, HumanoidModel<HunterEntity>> {

    // Убедись, что этот файл существует по пути assets/selbetra/textures/entity/hunter.png
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("selbetra", "textures/entity/hunter.png");

    public HunterRenderer(EntityRendererProvider.Context context) {
        // Baking the player layer gives the mob player proportions, and 0.6F is the radius of its
        // shadow.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.6F);
    }

    @Override
    public ResourceLocation getTextureLocation(HunterEntity entity) {
        return TEXTURE;
    }
}

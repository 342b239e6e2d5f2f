/*
 * An InstanceFactory whose kind field chooses what create builds from the DependencyResolver. Kind
 * 0 builds a LabelerCreator from the MlKitContext. Kind 1 builds a LabelerComponents from that
 * creator and the ModelManager. Any other kind builds a LabelerClientFactory from a provider of
 * LabelerComponents. The three shared constants cover kinds 0, 1 and 2.
 */
package imagelabel;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import components.DependencyResolver;

import factories.InstanceFactory;

import labelclients.LabelerClientFactory;

import mltasks.ModelManager;

public final class ComponentFactory implements InstanceFactory {
    public static final ComponentFactory CREATOR_FACTORY = new ComponentFactory(0);
    public static final ComponentFactory COMPONENT_FACTORY = new ComponentFactory(1);
    public static final ComponentFactory IMAGE_LABELER_FACTORY = new ComponentFactory(2);
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override // factories.InstanceFactory
    public final Object create(DependencyResolver resolver) {
        switch (this.kind) {
            case 0:
                return new LabelerCreator((MlKitContext) resolver.get(MlKitContext.class));
            case 1:
                return new LabelerComponents((LabelerCreator) resolver.get(LabelerCreator.class), (ModelManager) resolver.get(ModelManager.class));
            default:
                // The default branch also catches any kind above 2. It is given a provider, not a
                // built LabelerComponents, so the instance is not resolved here.
                return new LabelerClientFactory(resolver.getProvider(LabelerComponents.class));
        }
    }
}

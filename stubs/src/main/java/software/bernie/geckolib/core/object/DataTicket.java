// Stand-in for GeckoLib's DataTicket: a typed key for data carried by an AnimationState.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
    private final String id;
    private final Class<? extends D> objectType;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    public String id() {
        return this.id;
    }

    public Class<? extends D> objectType() {
        return this.objectType;
    }

    @Override
    public String toString() {
        return "DataTicket{" + this.id + "}";
    }
}

/*
 * Keeps both arrays as given, without copying; because they are public, writes through them reach
 * every holder of this descriptor, while serialName is reachable only through getSerialName.
 */
package ic;

/** A serial descriptor: its serial name, element names and element descriptors. */
public class SerialDescriptorImpl {
    private final String serialName;
    public final String[] elementNames;
    public final SerialDescriptorImpl[] elementDescriptors;

    public SerialDescriptorImpl(String serialName, String[] elementNames, SerialDescriptorImpl[] elementDescriptors) {
        this.serialName = serialName;
        this.elementNames = elementNames;
        this.elementDescriptors = elementDescriptors;
    }

    public String getSerialName() {
        return serialName;
    }
}

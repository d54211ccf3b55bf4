/*
 * Holds a class's element names alongside their descriptors, as two arrays matched by index.
 */
package kc;

import ic.SerialDescriptorImpl;

/**
 * Descriptor the serialization plugin generates for a class: elementNames are the element names,
 * getElementDescriptor(i) an element's descriptor.
 */
public final class PluginGeneratedSerialDescriptor {
    public final String[] elementNames;
    private final SerialDescriptorImpl[] descriptors;

    public PluginGeneratedSerialDescriptor(String[] elementNames, SerialDescriptorImpl[] descriptors) {
        this.elementNames = elementNames;
        this.descriptors = descriptors;
    }

    /**
     * Returns the descriptor at the same index as in elementNames; an index outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    public SerialDescriptorImpl getElementDescriptor(int index) {
        return descriptors[index];
    }
}

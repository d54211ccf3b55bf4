package kc;

import ic.e_2;

/** Descriptor the serialization plugin generates for a class: e are element names, j(i) an element's descriptor. */
public final class q0_2 {
    public final String[] e;
    private final e_2[] descriptors;

    public q0_2(String[] e, e_2[] descriptors) {
        this.e = e;
        this.descriptors = descriptors;
    }

    public e_2 j(int index) {
        return descriptors[index];
    }
}

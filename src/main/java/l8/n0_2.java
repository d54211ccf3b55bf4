package l8;

/** Kinds of backend hosts. */
public enum n0_2 {
    API
}

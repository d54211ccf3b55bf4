/*
 * Marks the list type ListBuilder produces and holds one shared empty instance.
 */
package collect;

import java.util.List;

/** A built frozen list, as the RTSP code names it; ListBuilder.build() returns one (BuiltList). */
public interface RtpInfoList extends List {
    RtpInfoList empty = new BuiltList(new Object[0]);
}

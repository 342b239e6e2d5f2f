/*
 * Immutable record of an id, a version, two UUID strings and a payload. The constructor validates
 * the values and throws instead of building an instance from invalid input.
 */
package org.telegram.messenger;

import java.util.UUID;

public final class FrequencyEntry{

    public final long id;
    public final long version;
    public final String uuid;
    public final String sessionUuid;
    public final DialogSourceType payload;

    public FrequencyEntry(long id, long version, DialogSourceType payload, String uuid, String sessionUuid){
        // id must be from 1 to 2^53-1, the largest integer a double holds exactly. version must
        // not be negative.
        if(id<=0||id>9007199254740991L||version<0||uuid==null||sessionUuid==null){
            throw new IllegalArgumentException("Invalid frequency entry");
        }
        try{
            // The round-trip comparison accepts only the canonical lowercase hyphenated form, so
            // an uppercase UUID string is rejected. The payload is not checked and may be null.
            if(!UUID.fromString(uuid).toString().equals(uuid)||!UUID.fromString(sessionUuid).toString().equals(sessionUuid)){
                throw new IllegalArgumentException("Invalid frequency entry");
            }
        }catch(IllegalArgumentException invalid){
            throw new IllegalArgumentException("Invalid frequency entry");
        }
        this.id=id;
        this.version=version;
        this.uuid=uuid;
        this.sessionUuid=sessionUuid;
        this.payload=payload;
    }

}

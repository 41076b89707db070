/*
 * Serializable holder for a game character's race, name and profession strings. equals compares
 * all three null-safely and hashCode mixes the same three, so the two stay consistent. toString
 * labels the text GameCharacter rather than the class name, which matters when searching logs.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

public class CharacterProfileInfo implements Serializable {
    private String characterRace;
    private String characterName;
    private String characterProfession;

    @SuppressWarnings({"UnusedDeclaration"})
    public CharacterProfileInfo() {
    }

    public CharacterProfileInfo(String characterRace, String characterName, String characterProfession) {
        this.characterRace = characterRace;
        this.characterName = characterName;
        this.characterProfession = characterProfession;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to this class and makes a null
        // argument return false.
        if (!(o instanceof CharacterProfileInfo)) return false;


        CharacterProfileInfo that = (CharacterProfileInfo) o;

        // Each field check is null-safe: two nulls match, and null against a value fails.
        if (characterName != null ? !characterName.equals(that.characterName) : that.characterName != null)
            return false;
        if (characterProfession != null ? !characterProfession.equals(that.characterProfession) : that.characterProfession != null)
            return false;
        if (characterRace != null ? !characterRace.equals(that.characterRace) : that.characterRace != null)
            return false;

        return true;
    }

    public String getCharacterName() {
        return characterName;
    }

    public String getCharacterProfession() {
        return characterProfession;
    }

    public String getCharacterRace() {
        return characterRace;
    }

    @Override
    public int hashCode() {
        // With only the name set to "a", whose hash is 97, the result goes 0, then 31 * 0 + 97 =
        // 97, then 31 * 97 + 0 = 3007; the order differs from equals, but both cover the same
        // three fields.
        int result = characterRace != null ? characterRace.hashCode() : 0;
        result = 31 * result + (characterName != null ? characterName.hashCode() : 0);
        result = 31 * result + (characterProfession != null ? characterProfession.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed label is GameCharacter, not the class name, so searches for
        // CharacterProfileInfo in logs will not find these lines.
        return "GameCharacter{" +
                "characterRace='" + characterRace + '\'' +
                ", characterName='" + characterName + '\'' +
                ", characterProfession='" + characterProfession + '\'' +
                '}';
    }
}

/*
 * Pairs a character attribute kind with its string value. Unlike the other payload classes here,
 * it does not implement Serializable.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.kinds.CharacterAttributeKind;

/**
 * String representation of a game character attribute
 */
public class CharacterAttribute {
	private CharacterAttributeKind kind;
	private String value;

	@SuppressWarnings({"UnusedDeclaration"})
	public CharacterAttribute() {
	}

	public  CharacterAttribute(CharacterAttributeKind kind, String value) {
		this.kind = kind;
		this.value = value;
	}

	public CharacterAttributeKind getKind() {
		return kind;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CharacterAttribute that = (CharacterAttribute) o;

        // Only the kind decides equality, so attributes of the same kind with different values are
        // equal, and a hash set keeps just one attribute per kind; hashCode likewise ignores the
        // value.
        return kind == that.kind;

    }

	@Override
	public int hashCode() {
		return kind != null ? kind.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "CharacterAttribute{" +
				"kind=" + kind +
				", value=" + value +
				'}';
	}
}

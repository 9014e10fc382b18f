// Stands in for Mojang's data fixer Type.
package com.mojang.datafixers.types;

public class Type<A> {
}

// Stands in for NeoForge's ModelProperty.
package net.neoforged.neoforge.client.model.data;

public class ModelProperty<T> {
}

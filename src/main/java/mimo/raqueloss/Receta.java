/*
 * A plain holder for one recipe's three text fields, which RecetasHandler fills through the
 * setters. toString returns the title, so list adapters and tests show it as the row text.
 */
package mimo.raqueloss;

/**
 * One recipe: its title, the URL of its image and its description. A list row shows the title.
 */
public class Receta {
	private String title;
	private String imagen;
	private String descripcion;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	@Override
	public String toString() {
		return title;
	}
}

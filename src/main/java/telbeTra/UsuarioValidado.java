/*
 * Holds one shared login and password: instance setters overwrite static fields, and static
 * getters let connection code reuse them later.
 */
package telbeTra;

public class UsuarioValidado {
    /**
     * Static, so all instances share this value, which stays null until setUsuario runs.
     */
    private static String usuario;
    private static String password;

    public UsuarioValidado() {
    }

    
    
    public static String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public static String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    
    
}

/*
 * Keeps a list of strings in a device record store named by the constructor, one UTF string per
 * record. registro reads every record into a 40-slot array and sets N_Registros to the count, base
 * appends one string, and both open and close the store on each call. Actualiza_Datos rewrites the
 * whole store, swapping in new text for the record whose key matches.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Persister 
{
	String Nombre = "Panic";
	RecordStore rs = null;
	String dato;
	public int N_Registros;
	public Persister(String Name)
	{
		Nombre = Name;
	}	
	public String[] registro() 	
	{
		// Room for 40 records; after the loop, N_Registros holds how many were read. Null when the
		// store cannot be read.
		String[] cadena = new String[40]; 
		try 
		{rs = RecordStore.openRecordStore(Nombre, true);RecordEnumeration
				registros = rs.enumerateRecords(null, null, false);
			// Reset before counting, so N_Registros always matches the last successful read.
			N_Registros=0;
			while (registros.hasNextElement()) 
			{
				cadena[N_Registros] = verRegistro(rs, registros.nextRecordId());
				N_Registros++;
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {return null;} 
		return cadena;
	}
	public String verRegistro(RecordStore rs, int id) 	
	{
		try
		{
			ByteArrayInputStream bais = new  ByteArrayInputStream(rs.getRecord(id));
			DataInputStream is = new DataInputStream(bais);
			try  
			{dato = is.readUTF(); 
			} catch(EOFException eofe) { } catch(IOException ioe) { }
		} catch (RecordStoreException e){}
		// dato is a shared field, so a record that fails to read returns whatever the previous
		// read left there, or null if none did.
		return dato;
	}
	public void base(String dato) 	
	{
		try {
			rs = RecordStore.openRecordStore(Nombre, true);
			guardaRegistro(rs, dato);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {}
	}
	public void Actualiza_Datos(String Indice, String Datos)
	{
		int inicio = 0;
		String[] Aux = registro();
		// A store that could not be read is left as it is rather than rebuilt from nothing.
		if (Aux == null) return;
		// The whole store is removed and refilled, so records get fresh ids in the order they were
		// read.
		borrartodo();
		for(int h = 0; h < N_Registros; h++)
		{
			inicio = 0;
			while(Aux[h].charAt(inicio) != ',') inicio++;
				// The key is the text before the first comma; for example "3,abc" has key "3", so
				// every record needs a comma.
				if (Aux[h].substring(0, inicio).equals(Indice)) base(Datos);
				else base(Aux[h]);
		}
	}
	public void guardaRegistro(RecordStore rs, String dato)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(baos);
		try 
		{os.writeUTF(dato);
		} catch(IOException ioe) { }
		byte[] b = baos.toByteArray();		
		try 
		{rs.addRecord(b, 0, b.length);
		} catch(RecordStoreException rse) { }
	}	
	public void borrar(int id) 
	{
		try 
		{rs = RecordStore.openRecordStore(Nombre, true);
			 // Record ids in a new store start at 1, so id is taken as zero-based; delete errors
			 // are ignored.
			 try 
			 {rs.deleteRecord(id+1);
			 } catch (Exception e) { }
			rs.closeRecordStore();
		} catch (RecordStoreException e) {} 
	}	
	public void borrartodo()
	{ 
		try
		{
			// The next open with create set to true makes a new, empty store.
			RecordStore.deleteRecordStore(Nombre);
		} catch(RecordStoreException e) { }
	}
}

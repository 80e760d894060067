/*
 * Holds a device's number, name, status code and check flag. toString joins the number, the check
 * flag and the name with single spaces.
 */
package engineer.jsp.rmtonline.entity;

public class DeviceEntity
{
    public String device_number, device_name;
    public boolean isCheck;
    public int device_status;
    
    @Override
    public final String toString()
    {
        return this.device_number + " " +
               this.isCheck + " " +
               this.device_name;
    }
}

// Stand-in for the HTTP-DNS SDK's lookup answer: a code (0 is success) and the records.
package com.didiglobal.lolly.data;

import java.util.List;

public class DnsResponse {
    public int code = -1;
    public List<DnsRecord> records;
}
